/*
 * Concrete subclass of BaseEleMeterListVo that adds no members of its own.
 */
package com.pelralia.taldania.model.vo

class AddEleMeterListVo : BaseEleMeterListVo()
