/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.pelralia.taldania.app;

class MApp_ComponentTreeDeps {
}
