/*
 * Reads two related-service entries, each a title and a URL, from remote config into the view
 * model after a consent check. The first title and URL go into accountId and accountName, and the
 * second pair into accountEmail and accountPhone. Each title view is shown only when both its
 * title and URL are non-empty, and the section header is shown when at least one title view is
 * visible. Once all four fields are non-null, the whole block is skipped, so later calls leave the
 * views untouched.
 */
package mypage

import android.view.View
import app.databinding.MyPageBinding

class ServiceLinksUpdater(
    private val fragment: MyPageFragment
) {
    suspend operator fun invoke() {
        fragment.firebaseRemoteConfigHelper
            .checkConsent()
        val viewModel = fragment.getViewModel()
        // Titles and URLs are read from remote config only once
        if (viewModel.accountId == null || viewModel.accountName == null ||
            viewModel.accountEmail == null || viewModel.accountPhone == null
        ) {
            // trim removes surrounding whitespace, so a value made only of spaces becomes empty
            // and hides its row below.
            viewModel.accountId =
                fragment.firebaseRemoteConfigHelper
                    .getValue(
                        "yoyakusuri_title"
                    )
                    .trim()
            viewModel.accountName =
                fragment.firebaseRemoteConfigHelper
                    .getValue("android_yoyakusuri_url")
                    .trim()
            viewModel.accountEmail =
                fragment.firebaseRemoteConfigHelper
                    .getValue("wellsmile_title")
                    .trim()
            viewModel.accountPhone =
                fragment.firebaseRemoteConfigHelper
                    .getValue("android_wellsmile_url")
                    .trim()
            val binding: MyPageBinding = fragment.binding
            binding.textYoyakusuriTitle
                .setVisibility(
                    if ((!viewModel.accountId.isNullOrEmpty() &&
                                !viewModel.accountName.isNullOrEmpty())
                    ) View.VISIBLE else View.GONE
                )
            // The text is set only when the view is visible, so a hidden view keeps whatever text
            // it had before.
            if (binding.textYoyakusuriTitle.getVisibility() == View.VISIBLE) {
                binding.textYoyakusuriTitle
                    .setText(viewModel.accountId)
            }
            binding.textWellsmileTitle
                .setVisibility(
                    if ((!viewModel.accountEmail.isNullOrEmpty() &&
                                !viewModel.accountPhone.isNullOrEmpty())
                    ) View.VISIBLE else View.GONE
                )
            if (binding.textWellsmileTitle.getVisibility() == View.VISIBLE) {
                binding.textWellsmileTitle
                    .setText(viewModel.accountEmail)
            }
            // Example: if the first title is set but its URL is empty, and the second pair is
            // complete, the first row is GONE, the second is VISIBLE and the header is VISIBLE. If
            // both rows are GONE, the header is GONE too.
            binding.textRelateServices
                .setVisibility(
                    if (binding.textYoyakusuriTitle
                            .getVisibility() == View.VISIBLE ||
                        binding.textWellsmileTitle
                            .getVisibility() == View.VISIBLE
                    ) View.VISIBLE else View.GONE
                )
        }
    }
}
