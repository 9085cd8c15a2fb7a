/*
 * Adds nothing to FileProvider; an empty subclass inheriting all its behaviour.
 */
package com.galvavo.supai.base;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
