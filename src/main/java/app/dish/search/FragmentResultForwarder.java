package app.dish.search;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

/** Forwards a fragment result to {@link SearchDishFragment}. */
public final class FragmentResultForwarder implements FragmentResultListener {

  public final SearchDishFragment host;

  public FragmentResultForwarder(SearchDishFragment host) {
    this.host = host;
  }

  @Override
  public void onFragmentResult(String key, Bundle result) {
    // Argument order differs: the callback passes (result, key), while onDishSelected takes (host,
    // key, result).
    SearchDishFragment.onDishSelected(host, key, result);
  }
}
