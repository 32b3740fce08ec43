/*
 * Subclasses FileProvider without overriding anything, so it behaves exactly like FileProvider.
 */
package com.hyphenate.easeui.utils;

import androidx.core.content.FileProvider;

public class EaseFileProvider extends FileProvider {
}
