package com.rennonix.ga.plugin.channel;
