package com.melrevia.mobile.mobbl.core.controller;

/** The view manager on tablets. */
public class MBTabletViewManager extends MBViewManager
{
}
