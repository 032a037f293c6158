package mypage

import android.view.View
import app.databinding.MyPageBinding

class ServiceLinksUpdater(
    private val fragment: MyPageFragment
) {
    /**
     * checkConsent runs on every call, even when the cached values below make the rest a no-op.
     */
    suspend operator fun invoke() {
        fragment.getFirebaseRemoteConfigHelper()
            .checkConsent()
        val viewModel = fragment.getMyPageViewModel();
        // Titles and URLs are read from remote config only once
        if (viewModel.getAccountId() == null || viewModel.getAccountName() == null ||
            viewModel.getAccountEmail() == null || viewModel.getAccountPhone() == null
        ) {
            // The yoyakusuri title and URL are stored as account id and name, and the wellsmile
            // pair as email and phone. Values are trimmed, so whitespace-only config counts as
            // empty. After one pass all four hold non-null strings, so later calls skip this whole
            // block, view updates included.
            viewModel.setAccountId(
                fragment.getFirebaseRemoteConfigHelper()
                    .getValue(
                        "yoyakusuri_title"
                    )
                    .trim()
            )
            viewModel.setAccountName(
                fragment.getFirebaseRemoteConfigHelper()
                    .getValue("android_yoyakusuri_url")
                    .trim()
            )
            viewModel.setAccountEmail(
                fragment.getFirebaseRemoteConfigHelper()
                    .getValue("wellsmile_title")
                    .trim()
            )
            viewModel.setAccountPhone(
                fragment.getFirebaseRemoteConfigHelper()
                    .getValue("android_wellsmile_url")
                    .trim()
            )
            val binding: MyPageBinding = fragment.getBinding();
            // A link shows only when both its title and URL are non-empty. For example, a title
            // with a blank URL stays GONE.
            binding.textYoyakusuriTitle
                .setVisibility(
                    if ((!viewModel.getAccountId().isNullOrEmpty() &&
                                !viewModel.getAccountName().isNullOrEmpty())
                    ) View.VISIBLE else View.GONE
                )
            // This reads back the visibility decided just above.
            if (binding.textYoyakusuriTitle.getVisibility() == View.VISIBLE) {
                binding.textYoyakusuriTitle
                    .setText(viewModel.getAccountId())
            }
            binding.textWellsmileTitle
                .setVisibility(
                    if ((!viewModel.getAccountEmail().isNullOrEmpty() &&
                                !viewModel.getAccountPhone().isNullOrEmpty())
                    ) View.VISIBLE else View.GONE
                )
            if (binding.textWellsmileTitle.getVisibility() == View.VISIBLE) {
                binding.textWellsmileTitle
                    .setText(viewModel.getAccountEmail())
            }
            // The section header is visible when at least one of the two links is visible.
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
