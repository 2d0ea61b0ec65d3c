package com.melrevia.mobile.mobbl.core.controller;

/** The view manager on phones. */
public class MBPhoneViewManager extends MBViewManager
{
}
