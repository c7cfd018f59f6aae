// Stand-in for com.lxj.xpopup (popup library): the show/dismiss animation type; popups here
// show without animation.
package com.lxj.xpopup.animator;

public class PopupAnimator {
}
