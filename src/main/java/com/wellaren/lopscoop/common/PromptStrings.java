/*
 * Exposes password and name prompt texts as static constants, each read once from string resources
 * through LopscoopApp.getInstance(). They are resolved when the class is first initialised, so the
 * application instance must exist by then, and later resource or locale changes do not reach them.
 */
package com.wellaren.lopscoop.common;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.LopscoopApp;

public class PromptStrings {

    public static final String pwNormal = LopscoopApp.getInstance().getString(R.string.pw_normal);
    public static final String pwLong = LopscoopApp.getInstance().getString(R.string.pw_long);
    public static final String pwShort = LopscoopApp.getInstance().getString(R.string.pw_short);
    public static final String pwCharacterException = LopscoopApp.getInstance().getString(R.string.pw_character_exception);

    public static final String nameNormal = LopscoopApp.getInstance().getString(R.string.name_normal);
    public static final String nameLong = LopscoopApp.getInstance().getString(R.string.name_long);
    public static final String nameShort = LopscoopApp.getInstance().getString(R.string.name_short);
    public static final String nameCharacterException = LopscoopApp.getInstance().getString(R.string.name_character_exception);

}
