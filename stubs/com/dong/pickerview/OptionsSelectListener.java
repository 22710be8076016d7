// Stand-in for the pickerview library's OptionsSelectListener (com.dong.pickerview): receives the chosen indices.
package com.dong.pickerview;

public interface OptionsSelectListener {
    void onOptionsSelected(int options1, int options2, int options3);
}
