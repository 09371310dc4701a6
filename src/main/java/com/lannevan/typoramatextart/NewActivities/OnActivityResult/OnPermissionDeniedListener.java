/*
 * Single-method callback that a permission request was denied, with nothing passed back.
 */
package com.lannevan.typoramatextart.NewActivities.OnActivityResult;

public interface OnPermissionDeniedListener
{
    public void OnPermissionDenied();
}
