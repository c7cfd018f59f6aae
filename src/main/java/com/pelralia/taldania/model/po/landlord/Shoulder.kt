package com.pelralia.taldania.model.po.landlord

/**
 * A time-of-use period of a bill scheme; the app passes these lists through as the server sends them.
 */
class Shoulder
