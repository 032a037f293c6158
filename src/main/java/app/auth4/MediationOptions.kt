/*
 * Holds the options for a mediated sign-in and carries them across processes as a Parcelable.
 * writeToParcel lays the fields out in a fixed order and ParcelCreator reads them back in exactly
 * that order, so the two must change together. The authenticationMethod, prompts and pendingIntent
 * properties return the constructor values.
 */
package app.auth4

import android.app.PendingIntent
import android.os.Parcel
import android.os.Parcelable

public data class MediationOptions(
    public val requestedAuthenticationMethod: String?,
    public val forceAccount: AccountSelection?,
    public val requiredPrompts: Set<PromptType>,
    public val complete: PendingIntent,
    public val failure: PendingIntent
) : Parcelable {
    /** The authentication method asked for ([requestedAuthenticationMethod]). */
    val authenticationMethod: String?
        get() = requestedAuthenticationMethod

    val prompts: Set<PromptType>
        get() = requiredPrompts

    /** Where the sign-in result is sent ([complete]). */
    val pendingIntent: PendingIntent
        get() = complete

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(requestedAuthenticationMethod)
        // The nullable account is written as a 0/1 flag, followed by its enum name only when
        // present.
        if (forceAccount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(forceAccount.name)
        }
        // Prompts are written as a count, then each enum name, so two prompts give 2, name1,
        // name2.
        out.writeInt(requiredPrompts.size)
        requiredPrompts.forEach { out.writeString(it.name) }
        out.writeParcelable(complete, flags)
        out.writeParcelable(failure, flags)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<MediationOptions> = ParcelCreator()
    }

    public class ParcelCreator : Parcelable.Creator<MediationOptions> {
        override fun createFromParcel(parcel: Parcel): MediationOptions {
            val authenticationMethod = parcel.readString()
            // Any nonzero flag means an account name follows, and valueOf throws on a name the
            // enum lacks.
            val forceAccount = parcel.readInt().takeIf { it != 0 }?.let {
                AccountSelection.valueOf(parcel.readString()!!)
            }
            val promptsSize = parcel.readInt()
            // LinkedHashSet keeps the names in the order they were written.
            val prompts = LinkedHashSet<PromptType>(promptsSize).apply {
                repeat(promptsSize) { this += PromptType.valueOf(parcel.readString()!!) }
            }
            val complete = parcel.readParcelable<PendingIntent>(
                MediationOptions::class.java.classLoader
            )!!
            val failure = parcel.readParcelable<PendingIntent>(
                MediationOptions::class.java.classLoader
            )!!

            return MediationOptions(
                authenticationMethod,
                forceAccount,
                prompts,
                complete,
                failure
            )
        }

        override fun newArray(size: Int): Array<MediationOptions?> = arrayOfNulls(size)
    }
}
