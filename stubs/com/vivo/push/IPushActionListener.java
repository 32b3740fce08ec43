// Stand-in for vivo Push's IPushActionListener: the state code of a push switch call (0 = done).
package com.vivo.push;

public interface IPushActionListener {

    void onStateChanged(int state);
}
