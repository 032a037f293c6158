/*
 * rotateAroundCenter rotates a 4x4 OpenGL matrix in place by angle degrees about the z axis
 * through the point (0.5, 0.5).
 */
package app.opengl

import android.content.Context
import android.opengl.Matrix

class MatrixHelper() {

    constructor(context: Context) : this()

    companion object {
        @JvmStatic
        fun rotateAroundCenter(matrix: FloatArray, angle: Float) {
            val centerX = 0.5f
            val centerY = 0.5f
            // translateM and rotateM post-multiply, so a vertex is shifted by -0.5, rotated, then
            // shifted back.
            Matrix.translateM(matrix, 0, centerX, centerY, 0f)
            Matrix.rotateM(matrix, 0, angle, 0f, 0f, 1f)
            Matrix.translateM(matrix, 0, -centerX, -centerY, 0f)
        }
    }
}
