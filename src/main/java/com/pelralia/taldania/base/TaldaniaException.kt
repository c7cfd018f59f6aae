/*
 * An exception that carries only an integer code, given at construction, with no message.
 */
package com.pelralia.taldania.base

class TaldaniaException(val code:Int):Exception() {

}
