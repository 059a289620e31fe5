package app.base.main.wallet;

/**
 * The current user's wallet: the coin balance last known.
 */
public class WalletState {
    public long balance;

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }
}
