package com.pelralia.taldania.ui.engineer

import dagger.hilt.android.AndroidEntryPoint

/**
 * The engineer's Me tab: the shared profile, password, policy, version, log-off and logout page.
 */
@AndroidEntryPoint
class EngineerMeFragment : Hilt_EngineerMeFragment()
