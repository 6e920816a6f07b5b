/*
 * Fragment with no members, so it keeps every default Fragment behaviour unchanged.
 */
package com.synevio.SaphireSogood.menu;

import android.support.v4.app.Fragment;

public class Home extends Fragment {
}
