// Stand-in for FlycoTabLayout (com.flyco.tablayout), which no registry serves: one tab of a
// CommonTabLayout, its title and its icons for the selected and unselected state (0 for none).
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
