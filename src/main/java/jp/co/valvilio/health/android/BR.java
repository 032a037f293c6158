package jp.co.valvilio.health.android;

/**
 * Binding variable ids, in the order of DataBinderMapperImpl.BrIdMap (0 is "_all").
 */
public class BR {
  public static final int _all = 0;
  public static final int bannerTag = 1;
  public static final int challengeTag = 2;
  public static final int constants = 3;
  public static final int defaultHeight = 4;
  public static final int defaultWeight = 5;
  public static final int description = 6;
  public static final int item = 7;
  public static final int mainViewModel = 8;
  public static final int position = 9;
  public static final int title = 10;
  public static final int viewModel = 11;
}
