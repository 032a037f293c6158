package jp.co.valvilio.health.android

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.Nullable
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import java.lang.reflect.Modifier
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Every layout that the app's data-binding mapper knows inflates through DataBindingUtil into its
 * binding class, with every bound view and included binding found.
 */
@RunWith(RobolectricTestRunner::class)
class DataBinderMapperImplTest {

    @Test
    fun everyMappedLayoutInflatesWithItsBoundViews() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val failures = mutableListOf<String>()
        for ((tag, layoutId) in DataBinderMapperImpl.LayoutIdMap.layoutTags) {
            try {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, FrameLayout(context), false)
                if (binding == null) {
                    failures += "$tag: no binding"
                    continue
                }
                var type: Class<*> = binding.javaClass
                while (type != ViewDataBinding::class.java) {
                    for (field in type.declaredFields) {
                        if (Modifier.isStatic(field.modifiers) || field.isAnnotationPresent(Nullable::class.java)) continue
                        if (!View::class.java.isAssignableFrom(field.type) &&
                            !ViewDataBinding::class.java.isAssignableFrom(field.type)) continue
                        field.isAccessible = true
                        if (field.get(binding) == null) failures += "$tag: ${type.simpleName}.${field.name} not found"
                    }
                    type = type.superclass
                }
            } catch (e: Exception) {
                failures += "$tag: $e"
            }
        }
        assertEquals(failures.joinToString("\n"), 0, failures.size)
    }
}
