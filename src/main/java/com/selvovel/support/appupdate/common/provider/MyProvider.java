/*
 * Subclass of FileProvider that adds nothing, so it can be registered as a separate provider
 * class.
 */
package com.selvovel.support.appupdate.common.provider;

import androidx.core.content.FileProvider;

public class MyProvider extends FileProvider {

}
