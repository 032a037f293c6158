/*
 * Maps a fitness DataType to its name, so it can be passed wherever a plain function is expected.
 */
package app.main.state

import com.google.android.gms.fitness.data.DataType

internal object DataTypeNameMapper: Function1<DataType, String> {
    override fun invoke(input: DataType): String = input.name
}
