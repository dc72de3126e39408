#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class path and makes R and the
# binary resources with Debian's aapt, for javac and Robolectric.
# Usage: android-res.sh BASEDIR TARGET [pkg=EXTRA.PACKAGE ...]
set -euo pipefail
base=$1; target=$2; shift 2
extra=()
for a in "$@"; do case $a in pkg=*) extra+=("${a#pkg=}");; esac; done
fw=/usr/share/android-framework-res/framework-res.apk
[ -f "$fw" ] || { echo "missing $fw: apt-get install aapt android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "missing unzip" >&2; exit 1; }

mkdir -p "$target/aar" "$target/classes" "$target/aar-test-classes" "$target/generated-sources/r"
res_dirs=(-S "$base/src/main/res")
[ -d "$base/stubs/res" ] && res_dirs+=(-S "$base/stubs/res")
pkgs=()
for kind in main test; do
  for f in "$target"/aar-files/$kind/*.aar; do
    [ -e "$f" ] || continue
    name=$(basename "$f" .aar); dir="$target/aar/$name"
    if [ "$kind" = test ] && [ -d "$dir" ]; then continue; fi
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$f" -d "$dir"
    out="$target/classes"; [ "$kind" = test ] && out="$target/aar-test-classes"
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$out"
    done
    ls "$dir"/jni/*/*.so >/dev/null 2>&1 && echo "warning: $name has native libraries" >&2
    if [ "$kind" = main ]; then
      [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_dirs+=(-S "$dir/res")
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      [ -n "$p" ] && [ -d "$dir/res" ] && pkgs+=("$p")
    fi
  done
done
pkgs+=("${extra[@]}")
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$fw" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" "${res_dirs[@]}" "${assets[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"

cfg="$target/generated-test-resources/robolectric/com/android/tools"
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.garteno.nthm.zhfq
PROPS
