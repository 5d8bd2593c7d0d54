package com.mg.base;

/**
 * Turns a stored API key into the key that signs requests. The stored keys' own encoding is not
 * reproduced here: keys are kept as they are used, so the bytes pass through unchanged.
 */
public class ByteTransformer {

    public static byte[] transform(byte[] bytes) {
        return bytes == null ? null : bytes.clone();
    }
}
