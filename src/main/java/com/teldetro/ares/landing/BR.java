package com.teldetro.ares.landing;

/**
 * Field ids for this module's binding variables: 0 is "_all" (every property), vm the landing
 * layouts' LandingViewModel.
 */
public class BR {
  public static final int _all = 0;

  public static final int vm = 1;
}
