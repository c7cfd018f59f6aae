/*
 * Empty abstract base that AddEleMeterListVo extends; it declares no members.
 */
package com.pelralia.taldania.model.vo

abstract class BaseEleMeterListVo {
}
