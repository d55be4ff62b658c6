/*
 * Callbacks the hosting activity provides for sending and showing icon requests.
 */
package com.lornetro.circlons.fragment;

public interface IconRequestHost {
    void sendRequest(StringBuilder request);

    void showRequestDialog();
}
