/*
 * Wraps a page of OrderDetail records with a total count, defaulting to zero.
 */
package com.pelralia.taldania.adapter

class OrderList (val total:Int =0, val list:ArrayList<OrderDetail>)
