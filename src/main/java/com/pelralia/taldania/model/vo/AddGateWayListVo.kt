/*
 * Concrete subclass of BaseGatewayListVo that adds no members or behavior.
 */
package com.pelralia.taldania.model.vo

class AddGateWayListVo : BaseGatewayListVo()
