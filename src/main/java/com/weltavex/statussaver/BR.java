package com.weltavex.statussaver;

/**
 * Generated ids of the bindable properties and layout variables, in name order.
 */
public class BR {
  public static final int _all = 0;

  public static final int imageResource = 1;

  public static final int observable = 2;

  public static final int title = 3;

  /**
   * LoginFragmentBindingImpl.setVariable checks for 4, so this id must stay in step with it.
   */
  public static final int viewModel = 4;
}
