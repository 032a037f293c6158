/*
 * A type/value assertion pair that can go through kotlinx JSON and through an Android Parcel.
 */
package r10.one.auth

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class ClientAssertion internal constructor(
	val type: String,
	val value: String
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Fields are written type then value, and createFromParcel must read them in that same order.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(type)
		out.writeString(value)
	}

	class ParcelCreator :
		Parcelable.Creator<ClientAssertion> {

		override fun createFromParcel(parcel: Parcel): ClientAssertion {
			// The !! throws if either string read back is null.
			return ClientAssertion(parcel.readString()!!, parcel.readString()!!)
		}

		override fun newArray(size: Int): Array<ClientAssertion?> {
			return arrayOfNulls(size)
		}

	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ClientAssertion> = ParcelCreator()
	}
}
