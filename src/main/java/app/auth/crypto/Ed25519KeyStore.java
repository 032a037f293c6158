package app.auth.crypto;

import android.content.Context;

import r10.one.auth.internal.Ed25519KeyPair;

/**
 * Key generation and alias storage both need an Android Context.
 */
public interface Ed25519KeyStore {

    Ed25519KeyPair generateKeyPair(Context context);

    void storeAlias(Context context, String alias);

    KeyDescriptor getKeyDescriptor();

    KeyPolicy getKeyPolicy();

}
