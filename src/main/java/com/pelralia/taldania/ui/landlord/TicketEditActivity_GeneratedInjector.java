/*
 * Declares one method that injects dependencies into a TicketEditActivity.
 */
package com.pelralia.taldania.ui.landlord;

public interface TicketEditActivity_GeneratedInjector {
  void injectTicketEditActivity(TicketEditActivity ticketEditActivity);
}
