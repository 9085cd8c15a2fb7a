// Stand-in for com.effective.android.panel.view.panel.IPanelView (PanelSwitchHelper-androidx, not
// served by Maven Central): the type of a panel handed to OnPanelChangeListener. The app only names
// the type; this stand-in has no panel views, so none is ever handed over.
package com.effective.android.panel.view.panel

interface IPanelView
