/*
 * Validates and fills the target options of a mutable camera config when constructed, then exposes
 * it through b and turns it into CameraSessionOptions through c. The target class must be unset or
 * CameraSession, and is always written as CameraSession afterwards; a missing target name is
 * filled with a generated one.
 */
package app.camerasession;

import androidx.camera.core.impl.d_2;
import androidx.camera.core.impl.f2_2;
import androidx.camera.core.impl.i1_2;
import androidx.camera.core.impl.j1_2;
import androidx.camera.core.impl.n1_2;

import cameratarget.TargetOptions;

import java.util.UUID;

public final class CameraSessionConfigurer implements f2_2.a_2 {

    public final j1_2 config;

    public CameraSessionConfigurer(j1_2 config) {
        this.config = config;
        j1_2 mutableConfig = config;

        d_2 targetClassOpt = TargetOptions.TARGET_CLASS;
        Class<?> targetClass = null;

        // An IllegalArgumentException from the lookup counts as the option being unset, leaving
        // targetClass null.
        try {
            targetClass = (Class<?>) config.b(targetClassOpt);
        } catch (IllegalArgumentException ignored) {}

        // Null passes and so does CameraSession; any other class stops construction with this
        // exception.
        if (targetClass != null && !targetClass.equals(CameraSession.class)) {
            throw new IllegalArgumentException(
                "Invalid target class configuration for " + this + ": " + targetClass
            );
        }

        mutableConfig.S(targetClassOpt, CameraSession.class);

        d_2 targetNameOpt = TargetOptions.TARGET_NAME;
        Object targetName = null;

        try {
            targetName = mutableConfig.b(targetNameOpt);
        } catch (IllegalArgumentException ignored) {}

        // Give the session a unique default name when none is configured.
        if (targetName == null) {
            String className = CameraSession.class.getCanonicalName();
            UUID id = UUID.randomUUID();
            targetName = className + "-" + id;
            // For example, a config with no name gets the canonical class name, a dash and a
            // random UUID, while a config that already has a name keeps it.
            mutableConfig.S(TargetOptions.TARGET_NAME, targetName);
        }
    }

    @Override
    public final i1_2 b() {
        return config;
    }

    @Override
    public final f2_2 c() {
        // Each call builds a new CameraSessionOptions from whatever the config holds at that
        // moment.
        return new CameraSessionOptions(
                n1_2.O(config)
        );
    }
}
