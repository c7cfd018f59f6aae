package com.pelralia.taldania.http

// 同意隐私政策的错误
class AgreePolicyException: Exception()
