package com.norrelin.Khalidalmosleh;

/**
 * The home screen, opened again by its own "home" button.
 */
public class index extends MainActivity {
}
