/*
 * Contract for making, recording by alias and loading Ed25519 key pairs through an Android
 * Context; two getters return functions that yield a PublicKey and a SecretKey.
 */
package app.auth.crypto;

import android.content.Context;

import r10.one.auth.internal.Ed25519KeyPair;

public interface Ed25519KeyStore {

    Ed25519KeyPair generateKeyPair(Context context);

    void storeAlias(Context context, String alias);

    Ed25519KeyPair loadKeyPair(Context context, String kid);

    kotlin.jvm.functions.Function1<Context, PublicKey> getKeyDescriptor();

    kotlin.jvm.functions.Function3<Context, Integer, Boolean, SecretKey> getKeyPolicy();

}
