/*
 * Empty abstract base that AddGateWayListVo extends; it declares no members.
 */
package com.pelralia.taldania.model.vo

abstract class BaseGatewayListVo {
}
