package com.kuaishou.android.security.adapter.common;

/**
 * Carries the private key that an asymmetric encrypt hands on to the matching decrypt.
 */
public class ClientRpcPack {
    public byte[] privatekey;

    public byte[] getPrivatekey() {
        return privatekey;
    }

    public void setPrivatekey(byte[] privatekey) {
        this.privatekey = privatekey;
    }
}
