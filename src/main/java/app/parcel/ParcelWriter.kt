/*
 * Writes typed fields into an Android Parcel, each preceded by an int header whose low 16 bits
 * carry the caller's field flag. Fixed-size ints, booleans and longs put their byte count in the
 * header's upper half. Variable-size values call beginHeader, write their data, then call
 * finishHeader to patch in the length, so those two calls must always be paired around the data.
 * The class also holds a permission check that combines the runtime permission with an app-op
 * mode, and a builder for session requests.
 */
package app.parcel

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.os.Process
import android.view.View
import app.auth4.SessionRequestBuilder
import e1.e_2
import r10.one.auth.SessionRequest
import r1.x0_2

/**
 * Both x0_2 overrides at the end do nothing; because the class is open, subclasses can override
 * them.
 */
open class ParcelWriter : x0_2  {

  companion object {
    /**
     * Returns PERMISSION_DENIED when the runtime check fails or no package is found, and -2 when
     * the op mode is anything but MODE_ALLOWED. It returns PERMISSION_GRANTED otherwise, including
     * when e1.c_2.d yields no op for the permission.
     */
    fun checkPermissionStatus(context: Context, permission: String): Int {
      val pid = Process.myPid()
      val uid = Process.myUid()
      var callerPackageName: String? = context.packageName

      var permissionCheck = context.checkPermission(permission, pid, uid)
      if (permissionCheck == PackageManager.PERMISSION_DENIED) {
        return PackageManager.PERMISSION_DENIED
      }

      val opPermission = e1.c_2.d(permission)
      if (opPermission == null) {
        return PackageManager.PERMISSION_GRANTED
      }

      // callerPackageName starts as the context's package name, so the uid's package list is
      // consulted only when that is null, and its first entry is used.
      if (callerPackageName == null) {
        val packages = context.packageManager.getPackagesForUid(uid)
        if (packages == null || packages.isEmpty() == true) {
          return PackageManager.PERMISSION_DENIED
        }
        callerPackageName = packages[0]
      }
      val currentUid = Process.myUid()
      val appPackageName = context.packageName
      // The mode comes from e1.c_2.c unless the uids match and q1.b_2.a accepts both names. In
      // that case, on Android Q and later, the op is checked for the binder calling uid and, only
      // if allowed, again for this uid, so both checks must pass.
      val op = if (currentUid != uid ||
        !q1.b_2.a(appPackageName, callerPackageName)
      ) {
        val appOpsManager = e1.c_2.a(context, AppOpsManager::class.java)
        e1.c_2.c(appOpsManager, opPermission, callerPackageName)
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val appOpsManager = e_2.c(context)
        var v = e_2.a(
          appOpsManager,
          opPermission,
          Binder.getCallingUid(),
          callerPackageName
        )
        if (v == AppOpsManager.MODE_ALLOWED) {
          v = e_2.a(
            appOpsManager,
            opPermission,
            uid,
            e_2.b(context)
          )
        }
        v
      } else {
        val appOpsManager = e1.c_2.a(context, AppOpsManager::class.java)
        e1.c_2.c(appOpsManager, opPermission, callerPackageName)
      }

      if (op != AppOpsManager.MODE_ALLOWED) {
        // denied by the app op
        return -2
      }
      return PackageManager.PERMISSION_GRANTED
    }

    /**
     * Creates a session request using the provided [buildBlock].
     */
    fun buildSessionRequest(
      buildBlock: SessionRequestBuilder.() -> Unit
    ): SessionRequest {
      // Only the assertion provider and the scopes reach the request, with null scopes becoming an
      // empty set; every other constructor argument is null.
      val builder = SessionRequestBuilder()
      builder.buildBlock()

      return SessionRequest(
        null, builder.clientAssertionProvider, (builder.scopes ?: emptySet()).toSet(),
        null, null, null, null, null
      )
    }

    fun writeBoolean(dest: Parcel, flag: Int, value: Boolean) {
      // This is a fixed-size header: the flag sits in the low 16 bits and the byte count 4 in the
      // upper half, so flag 3 gives 0x40003, with no length word. The flag must fit in 16 bits or
      // it spills into the count.
      dest.writeInt(flag or 0x40000)
      dest.writeInt(if (value) 1 else 0)
    }

    fun writeBundle(dest: Parcel, flag: Int, bundle: Bundle?) {
      // A null bundle writes nothing, not even a header, so the field is simply absent; every
      // other nullable writer except writeList does the same.
      if (bundle == null) {
        return
      }
      val start = beginHeader(dest, flag)
      dest.writeBundle(bundle)
      finishHeader(dest, start)
    }

    fun writeBinder(dest: Parcel, flag: Int, binder: IBinder?) {
      if (binder == null) {
        return
      }
      val start = beginHeader(dest, flag)
      dest.writeStrongBinder(binder)
      finishHeader(dest, start)
    }

    fun writeInt(dest: Parcel, flag: Int, value: Int) {
      dest.writeInt(flag or 0x40000)
      dest.writeInt(value)
    }

    fun writeIntArray(dest: Parcel, flag: Int, values: IntArray?) {
      if (values == null) {
        return
      }
      val start = beginHeader(dest, flag)
      dest.writeIntArray(values)
      finishHeader(dest, start)
    }

    fun writeList(dest: Parcel, flag: Int, values: ArrayList<*>?) {
      // This writer has no null check, so a null list still gets a header and Parcel.writeList
      // writes its null marker inside it.
      val start = beginHeader(dest, flag)
      dest.writeList(values)
      finishHeader(dest, start)
    }

    fun writeLong(dest: Parcel, flag: Int, value: Long) {
      // Same header form as writeInt, with 8 in the upper half for the long's byte count.
      dest.writeInt(flag or 0x80000)
      dest.writeLong(value)
    }

    fun writeLongList(dest: Parcel, flag: Int, values: List<Long>?) {
      if (values == null) {
        return
      }
      val start = beginHeader(dest, flag)
      val size = values.size
      // The layout is the element count followed by each long as 8 bytes.
      dest.writeInt(size)
      for (i in 0 until size) {
        dest.writeLong(values[i])
      }
      finishHeader(dest, start)
    }

    fun writeParcelable(dest: Parcel, flag: Int, value: Parcelable?, flags: Int) {
      if (value == null) {
        return
      }
      val start = beginHeader(dest, flag)
      value.writeToParcel(dest, flags)
      finishHeader(dest, start)
    }

    fun writeString(dest: Parcel, flag: Int, value: String?) {
      if (value == null) {
        return
      }
      val start = beginHeader(dest, flag)
      dest.writeString(value)
      finishHeader(dest, start)
    }

    fun writeStringList(dest: Parcel, flag: Int, value: List<String>?) {
      if (value == null) {
        return
      }
      val start = beginHeader(dest, flag)
      dest.writeStringList(value)
      finishHeader(dest, start)
    }

    fun writeParcelableArray(
      dest: Parcel,
      flag: Int,
      value: Array<out Parcelable?>?,
      flags: Int
    ) {
      if (value == null) {
        return
      }
      val start = beginHeader(dest, flag)
      val length = value.size
      // Each element is written as 0 for null, or as a size-prefixed body through writeNested
      // using the caller's flags.
      dest.writeInt(length)
      for (i in 0 until length) {
        val item = value[i]
        if (item == null) {
          dest.writeInt(0)
        } else {
          writeNested(dest, item, flags)
        }
      }
      finishHeader(dest, start)
    }

    fun writeParcelableList(
      dest: Parcel,
      flag: Int,
      value: List<Parcelable?>?
    ) {
      if (value == null) {
        return
      }
      val start = beginHeader(dest, flag)
      val size = value.size
      dest.writeInt(size)
      for (i in 0 until size) {
        val item = value[i]
        if (item == null) {
          dest.writeInt(0)
        } else {
          // Items are written here with flags 0 rather than a caller-supplied value as in
          // writeParcelableArray.
          writeNested(dest, item, 0)
        }
      }
      finishHeader(dest, start)
    }

    /**
     * Writes a header for a field whose length is not known yet and
     * returns the position after it; complete it with [finishHeader].
     */
    fun beginHeader(dest: Parcel, flag: Int): Int {
      // An upper half of all ones marks a header whose length follows in the next int; that int is
      // written as 0 now and patched by finishHeader. The returned position is where the field
      // data starts.
      dest.writeInt(flag or -65536)
      dest.writeInt(0)
      return dest.dataPosition()
    }

    /**
     * Returns the index of an equal element, appending the value first if it is absent, or -1 for
     * null; e.g. in [a, b], b gives 1 and a new c gives 2.
     */
    fun addUnique(list: MutableList<Any?>, value: d7.a_2?): Int {
      if (value == null) {
        return -1
      }
      val index = list.indexOf(value)
      if (index >= 0) {
        return index
      }
      list.add(value)
      return list.size - 1
    }

    // Writes the length of the data after startPos into the header just before it
    fun finishHeader(dest: Parcel, startPos: Int) {
      // For example, a header written at 0 gives startPos 8; if the data ends at 28, 20 is written
      // at position 4 and the cursor returns to 28 so later writes append.
      val endPos = dest.dataPosition()
      dest.setDataPosition(startPos - 4)
      dest.writeInt(endPos - startPos)
      dest.setDataPosition(endPos)
    }

    // Writes a non-null Parcelable prefixed by a presence marker that is then replaced by its size
    fun writeNested(parcel: Parcel, item: Parcelable, flags: Int) {
      val startNested = parcel.dataPosition()
      // The 1 reserves the slot and is later overwritten with the item's byte count, e.g. 12, so a
      // reader can tell it from the 0 used for null and can skip the body.
      parcel.writeInt(1)
      val startInner = parcel.dataPosition()
      item.writeToParcel(parcel, flags)
      val endNested = parcel.dataPosition()
      parcel.setDataPosition(startNested)
      parcel.writeInt(endNested - startInner)
      parcel.setDataPosition(endNested)
    }
  }

  /** No-op. */
  override fun b(view: View) {
  }

  /** No-op. */
  override fun c() {
  }
}
