package com.rennonix.ga.plugin.model.proto;
