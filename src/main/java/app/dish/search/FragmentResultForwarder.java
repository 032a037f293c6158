package app.dish.search;

import android.os.Bundle;

import androidx.fragment.app.q0_2;

/** Forwards a fragment result to {@link SearchDishFragment}. */
public final class FragmentResultForwarder implements q0_2 {

  public final SearchDishFragment host;

  public FragmentResultForwarder(SearchDishFragment host) {
    this.host = host;
  }

  @Override
  public void d(Bundle result, String key) {
    // Argument order differs: the callback passes (result, key), while onDishSelected takes (host,
    // key, result).
    SearchDishFragment.onDishSelected(host, key, result);
  }
}
