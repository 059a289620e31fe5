package app.wallet.recharge.list;

import app.inject.FieldAccessor;

/**
 * The recharge page's provider: it offers its presenters the way to pay chosen.
 */
class RechargeProviderFactory extends FieldAccessor {
}
