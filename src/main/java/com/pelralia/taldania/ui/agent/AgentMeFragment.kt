package com.pelralia.taldania.ui.agent

import dagger.hilt.android.AndroidEntryPoint

/**
 * The agent's Me tab: the shared profile, password, policy, version, log-off and logout page.
 */
@AndroidEntryPoint
class AgentMeFragment : Hilt_AgentMeFragment()
