package com.selvovel;

/**
 * {@link AppConstants} under the name one dealer page uses.
 */
public class AppGlobals extends AppConstants {
}
