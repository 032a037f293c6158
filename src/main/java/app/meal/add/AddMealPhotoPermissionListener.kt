/*
 * When the photo permission is granted and the view model holds a photo URI, opens the dish
 * analysis screen with that URI and the value 10.
 */
package app.meal.add

import androidx.activity.result.ActivityResultCallback

class AddMealPhotoPermissionListener(
    private val fragment: AddMealFragment,
) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(isGranted: Boolean) {
        if (isGranted) {
            val photoUriStr = fragment.viewModel.photoUri ?: return
            fragment.showAnalyzeDishFragment(photoUriStr, 10)
        }
    }
}
