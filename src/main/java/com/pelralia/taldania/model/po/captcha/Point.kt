package com.pelralia.taldania.model.po.captcha

/**
 * Where the puzzle piece was dropped; sent as JSON, AES-encrypted.
 */
class Point(val x: Double, val y: Double)
