/*
 * Declares one method that injects dependencies into a TicketAddActivity.
 */
package com.pelralia.taldania.ui.landlord;

public interface TicketAddActivity_GeneratedInjector {
  void injectTicketAddActivity(TicketAddActivity ticketAddActivity);
}
