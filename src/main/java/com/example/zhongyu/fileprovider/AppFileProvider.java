/*
 * An empty subclass that keeps all of FileProvider's behaviour unchanged.
 */
package com.example.zhongyu.fileprovider;

import androidx.core.content.FileProvider;

public class AppFileProvider extends FileProvider {
}
